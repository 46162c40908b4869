/*
 * Style factory that returns a new ColorCharacterStyle on every create call.
 */
package app.text.spans;

public final class SpanStyleFactory implements ConverterRegistry.StyleFactory
{
    @Override
    public final Object create()
    {
        return new ColorCharacterStyle();
    }


}

/*
 * Collects ordered label/value pairs and renders them as a numbered block after an optional title,
 * for error reports. Callers append entries directly to the public contexts list. format reads the
 * entries in insertion order and never changes them.
 */
package app.error;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Objects;

public final class ExceptionContext implements Serializable {
    public final ArrayList<org.apache.commons.lang3.tuple.Pair<String, Object>> contexts;

    public ExceptionContext() {
        this.contexts = new ArrayList<>();
    }

    public final String format(String title) {
        StringBuilder sb = new StringBuilder(256);
        if (title != null) {
            sb.append(title);
        }
        ArrayList<org.apache.commons.lang3.tuple.Pair<String, Object>> contexts;
        contexts = this.contexts;
        // With no entries the result is just the title, or an empty string when the title is null.
        if (!contexts.isEmpty()) {
            // A newline separates a non-empty title from the block.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("Exception Context:\n");
            int index = 0;
            for (org.apache.commons.lang3.tuple.Pair<String, Object> entry : contexts) {
                sb.append("\t[");
                // Numbering starts at 1. With title "Failed" and one pair ("id", 5), the output is
                // Failed, a newline, Exception Context:, then a tab and [1:id=5].
                index++;
                sb.append(index);
                sb.append(':');
                sb.append((String) entry.getKey());
                sb.append("=");
                Object obj = entry.getValue();
                try {
                    sb.append(Objects.toString(obj));
                } catch (Exception e) {
                    sb.append("Exception thrown on toString(): ");
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    e.printStackTrace(pw);
                    sb.append(sw.toString());
                }
                sb.append("]\n");
            }
            sb.append("---------------------------------");
        }

        return sb.toString();
    }
}

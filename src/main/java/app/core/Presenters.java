package app.core;

import android.content.Context;

import com.zalvefen.android.utils.annotation.AnnotationExportPresenter;
import com.zalvefen.android.utils.annotation.AnnotationImportPresenter;

/**
 * The settings screen's annotation presenters, one pair per application, so an export or import
 * still running when the screen is recreated reports to the screen that registers next.
 */
public final class Presenters {
    private static Presenters instance;

    public final Object exportPresenter;
    public final Object importPresenter;

    private Presenters(Context context) {
        exportPresenter = new AnnotationExportPresenter(context);
        importPresenter = new AnnotationImportPresenter(context);
    }

    public static synchronized Presenters getInstance(Context context) {
        if (instance == null) instance = new Presenters(context.getApplicationContext());
        return instance;
    }
}

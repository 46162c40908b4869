package app.study;

/**
 * Re-binds the study view's cards on the main thread, so each page shows (or hides) its answer
 * as StudyView.showingAnswer now says.
 */
public final class LoadCardsTask implements Runnable {
    public final StudyView view;
    public final boolean showAnswers;

    public LoadCardsTask(StudyView view, boolean showAnswers) {
        this.view = view;
        this.showAnswers = showAnswers;
    }

    @Override
    public void run() {
        view.rootView.post(view.adapter::notifyDataSetChanged);
    }
}

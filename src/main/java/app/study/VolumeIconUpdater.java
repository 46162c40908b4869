/*
 * A Runnable that replaces the StudyView's speak menu icon, showing stop while playing and volume
 * up otherwise, built fresh from the root view's context on each run.
 */
package app.study;

import ui.text.IconSpec;
import ui.text.IconTextDrawable;

public final class VolumeIconUpdater implements Runnable {
    public final StudyView owner;
    public final boolean playing;

    public VolumeIconUpdater(StudyView owner, boolean playing) {
        this.owner = owner;
        this.playing = playing;
    }

    @Override
    public final void run() {
        StudyView studyView = this.owner;
        IconTextDrawable icon = new IconTextDrawable(studyView.rootView.getContext(), new IconSpec(this.playing ? "miro stop" : "miro volume up"));
        studyView.speakItem.setIcon(icon);
    }
}

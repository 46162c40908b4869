package app.study;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Issue 10: the study screen's jobs from the app's start. */
public class StudyJobsTest extends StudyTestBase {

    /** Opened at a card (as the card browser opens a found card), the pager shows that card. */
    @Test
    public void opensAtTheGivenCard() throws Exception {
        open(false, 2, card(0, "Nucleus?", "a"), card(0, "Ribosome?", "b"), card(0, "Vacuole?", "c"));
        await(() -> study.views.pager.getCurrentItem() == 2);
        assertEquals("Vacuole?", study.views.getCurrentCard().question);
    }
}

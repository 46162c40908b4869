package app.announcement;

/**
 * The screens that show the app's announcements (the home screen shows the first-start one).
 */
public final class AnnouncementEvents {

    public interface AnnouncementListener {
    }
}

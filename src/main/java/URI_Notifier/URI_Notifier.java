/*
 * Keeps the notifications of the program in one static Swing list model that the main window
 * shows directly.
 */
package URI_Notifier;

import javax.swing.DefaultListModel;

public class URI_Notifier {

	private static DefaultListModel<URI_Notification> notificationListModel = new DefaultListModel<URI_Notification>();

	public static DefaultListModel<URI_Notification> getNotificationList() {
		return notificationListModel;
	}

	public static void addNotification(URI_Notification notification) {
		notificationListModel.addElement(notification);
	}

	public static void removeNotification(URI_Notification notification) {
		notificationListModel.removeElement(notification);
	}
}

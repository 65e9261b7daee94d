/*
 * One notification shown in the notification list of the main window.
 */
package URI_Notifier;

public class URI_Notification {

	private String message;

	public URI_Notification(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message;
	}
}

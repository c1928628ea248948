/*
 * Holds one notification as an immutable, serializable value and can write its type, package, app
 * name and time to the debug log, leaving out title and content.
 */
package app.notification;

import java.io.Serializable;

import logging.Logger2;

/**
 * 알림 메시지
 */
public final class NotificationMessage implements Serializable
{
	public final int type;
	public final String pkgName;
	public final String appName;
	public final String title;
	public final String content;
	public final long when;

	public NotificationMessage(final int type, final String pkgName, final String appName, final String title, final String content, final long when)
	{
		this.type = type;
		this.pkgName = pkgName;
		this.appName = appName;
		this.title = title;
		this.content = content;
		this.when = when;
	}

	public final void log()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("type : 0x");
		// The type is printed in hexadecimal, so type 255 appears as "type : 0xff , pkgName :
		// ...", with the space before the comma coming from the format string.
		builder.append(String.format("%x ", type));
		builder.append(", pkgName : ");
		builder.append(pkgName);
		builder.append(", appName : ");
		builder.append(appName);
		builder.append(", when : ");
		builder.append(when);
		String logString = builder.toString();

		Logger2.debug("Berry_NotificationMessage", logString);
	}
}

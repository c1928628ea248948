package app.notification;

/**
 * 마커 인터페이스
 */
public interface NotificationMarker
{
}

// Stand-in for Firebase In-App Messaging's EventType (engagement metrics).
package events;

public enum EventType { UNKNOWN_EVENT_TYPE, IMPRESSION_EVENT_TYPE, CLICK_EVENT_TYPE }

// Stand-in for Google datatransport's Priority.
package transport;

public enum Urgency { DEFAULT, VERY_LOW, HIGHEST }

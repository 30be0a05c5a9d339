// Stand-in for a library log level (the transaction logger's levels).
package logging;

public enum Level { DEBUG, INFO, WARNING, ERROR }

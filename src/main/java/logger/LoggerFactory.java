/*
 * Factory contract for Logger2 with three forms: no arguments, a string, or a string plus an int.
 */
package logger;

public interface LoggerFactory {
    Logger2 create();
    Logger2 create(String s);
    Logger2 createWithSize(String s, int i);
}

/*
 * Holds the one shared LogTree, which is created when Log is first used.
 */
package log;

import logging.LogTree;

public final class Log {
    public static final LogTree tree = new LogTree();
}

// Stand-in for the Adjust attribution SDK, not served by Maven Central: log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    SUPRESS
}

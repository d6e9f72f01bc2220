// Stand-in for the maker's SDK enums (com.bafenyi.zh.bafenyilib.util.Enum).
package com.bafenyi.zh.bafenyilib.util;

/** Holder of the SDK's answer types. */
public class Enum {
    public enum ShowActiveWindowType { ShowActiveWindowTypeNone, ShowActiveWindowTypeScore, ShowActiveWindowTypeShare }

    public enum ShowUpdateType { ShowUpdateTypeNone, ShowUpdateTypeUpdate }
}

/*
 * Declares four transaction modes; the enum itself carries no fields or behavior.
 */
package app.fragment.util;

public enum TransactionMode {
    INCLUSIVE,

    REPLACE_STACK,

    ADD_STACK,

    REPLACE,
}

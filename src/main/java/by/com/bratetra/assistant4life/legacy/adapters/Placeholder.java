/*
 * Empty package-private class with no members.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

class Placeholder {
}

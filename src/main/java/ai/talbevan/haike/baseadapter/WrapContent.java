/*
 * Declares an empty interface with no methods, usable as a type marker.
 */
package ai.talbevan.haike.baseadapter;

public interface WrapContent {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package fm.jewishmusic.application;

public class DataBindingInfo {
}

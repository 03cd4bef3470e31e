/*
 * Empty class with no fields or methods.
 */
package ai.talbevan.haike.bean;

public class TestBean {
}

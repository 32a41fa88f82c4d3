/*
 * Empty package-private class with no fields or methods.
 */
package taltenor.play.com.bom.manager;

class Placeholder {
}

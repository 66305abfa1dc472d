/*
 * Empty interface with no methods for implementers to provide.
 */
package core.view;

public interface BaseView {
}

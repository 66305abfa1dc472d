/*
 * Empty interface whose instances serve as tags for net.callback.ApiCallback.
 */
package net.request;

public interface RequestTag {
}

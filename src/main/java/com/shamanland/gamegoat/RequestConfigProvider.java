/*
 * Lets a caller obtain the current RequestConfig without knowing where it comes from.
 */
package com.shamanland.gamegoat;

public interface RequestConfigProvider {

    RequestConfig getRequestConfig();
}

package com.telmeno.core.base.common;

/**
 * A web page's JavaScript interface, named by its class when a page is routed to (NavigationState's pending route).
 */
public abstract class BasePage {
}

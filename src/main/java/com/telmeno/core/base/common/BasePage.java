package com.telmeno.core.base.common;

/**
 * A web page's bridge to the app: what the page's script may call. A route names the page class that serves it.
 */
public abstract class BasePage {
}

/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.bratezo.shoppingguide.page.personal.intro.placeholder;

public class IntroPlaceholder {
}

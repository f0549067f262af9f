/*
 * Declares an empty package-private class with no members at all.
 */
package org.cocos2dx.javascript;

class IntersAd {
}

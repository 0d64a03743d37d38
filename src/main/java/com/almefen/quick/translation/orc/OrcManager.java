/*
 * Declares OrcManager as an empty class with no fields or methods.
 */
package com.almefen.quick.translation.orc;

public class OrcManager {
}

/*
 * Subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.jalmeria.study.a25175Utils;

public class FileProvider extends androidx.core.content.FileProvider {

}

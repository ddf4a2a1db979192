/*
 * Declares an empty request class with no fields or methods.
 */
package com.jaltedor.haoxue.model.bean;

public class VideoCommentBean {
}

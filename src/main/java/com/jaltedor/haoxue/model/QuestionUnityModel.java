/*
 * Declares an empty model class with no fields or methods.
 */
package com.jaltedor.haoxue.model;

public class QuestionUnityModel {
}

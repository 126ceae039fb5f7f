/*
 * Empty class that serves only as the data type parameter of JudgeActivity's base activity.
 */
package com.belvitro.homework.work.photo.judge;

public class Judge {

}

/*
 * Empty class whose instances carry no data beyond their type.
 */
package com.belvitro.base.entity;

public class UserCollectQuestionEvent {

}

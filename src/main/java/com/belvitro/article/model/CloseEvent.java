/*
 * Empty marker class; its instances carry no data, only their type.
 */
package com.belvitro.article.model;

public class CloseEvent {
}

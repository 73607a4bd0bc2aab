/*
 * Serializable root type shared by the model beans; it adds no members.
 */
package com.lanvonix.yxsanke_android.model;

import java.io.Serializable;

public class BaseBean implements Serializable{
}

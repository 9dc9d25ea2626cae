package com.fr.data;

/**
 * 展示方式，由宿主提供具体类型
 */
public interface PresentationType {
}

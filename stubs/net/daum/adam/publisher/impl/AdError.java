/*
 * Stand-in for the Adam ad error (net.daum.adam.publisher.impl), handed to a failure listener.
 */
package net.daum.adam.publisher.impl;

public class AdError {
}

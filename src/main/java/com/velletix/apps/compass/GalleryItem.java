/*
 * Plain data holder for one gallery entry. The constructor sets only name and path; the image,
 * size and coordinate fields, with coordinates kept both as numbers and as degree, minute and
 * second strings, stay at their defaults until assigned.
 */
package com.velletix.apps.compass;

public class GalleryItem {
    String name;
    String path;
    String imagePath;
    String thumbnailPath;
    String title;
    String folder;
    int position;
    int width;
    int height;
    double ratio;
    int count;
    double size;
    String latitudeDegrees;
    String latitudeMinutes;
    String latitudeSeconds;
    String longitudeDegrees;
    String longitudeMinutes;
    String longitudeSeconds;
    double latitude;
    double longitude;

    public GalleryItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}

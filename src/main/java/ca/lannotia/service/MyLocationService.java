/*
 * Declares the location service class, which has no members.
 */
package ca.lannotia.service;

public class MyLocationService
{
}

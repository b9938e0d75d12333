package fr.rallato.scfinder.app

/**
 * The application class declared to Android.
 */
class ScFinderApplicationImpl : ScFinderApplication()

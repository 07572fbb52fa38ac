/*
 * Stand-in for myTracker's PersonalizeResponse, only passed on here.
 */
package com.my.tracker.personalize

class PersonalizeResponse

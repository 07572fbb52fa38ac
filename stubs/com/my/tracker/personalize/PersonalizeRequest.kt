/*
 * Stand-in for myTracker's PersonalizeRequest, only passed on here.
 */
package com.my.tracker.personalize

class PersonalizeRequest

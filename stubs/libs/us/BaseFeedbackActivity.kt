// Stand-in for the feedback form SDK's activity base (packages rs and us; an outside feedback service that no
// registry serves): the AppCompat activity that a form is shown in.
package us

import androidx.appcompat.app.AppCompatActivity

abstract class BaseFeedbackActivity : AppCompatActivity()

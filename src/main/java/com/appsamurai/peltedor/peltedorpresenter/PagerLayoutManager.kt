package com.appsamurai.peltedor.peltedorpresenter

import androidx.recyclerview.widget.LinearLayoutManager
import app.peltedor.ui.GroupPresenter

/** The story viewer pager's layout: its group pages side by side, in the viewer's screen [presenter]. */
class PagerLayoutManager(presenter: GroupPresenter) :
    LinearLayoutManager(presenter.context, HORIZONTAL, false)

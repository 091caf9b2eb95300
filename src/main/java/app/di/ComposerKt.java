package app.di;

import O7.c_2;

import com.welleno.android.core.ui.I0_2;
import com.welleno.android.core.ui.T_2;
import com.welleno.android.core.ui.a_2;
import com.welleno.android.core.ui.avatar.d_2;
import com.welleno.android.core.ui.e_2;
import com.welleno.android.core.ui.feed.y_2;
import com.welleno.android.core.ui.g0_2;
import com.welleno.android.core.ui.i0_2;
import com.welleno.android.core.ui.image.coil.b_2;
import com.welleno.android.core.ui.image.g_2;
import com.welleno.android.core.ui.n0_2;
import com.welleno.android.core.ui.r0_2;
import com.welleno.android.core.ui.tab.i_2;
import com.welleno.android.ui.feed.feedcard.widget.f_2;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.Y_2;

import app.alias.h_2;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class ComposerKt
        implements a_2,
        e_2,
        com.welleno.android.core.ui.A_2,
        com.welleno.android.core.ui.G_2,
        T_2,
        g0_2,
        i0_2,
        n0_2,
        r0_2,
        I0_2,
        d_2,
        c_2,
        com.welleno.android.core.ui.feed.t_2,
        com.welleno.android.core.ui.feed.w_2,
        y_2,
        com.welleno.android.core.ui.feed.smallcard.c_2,
        g_2,
        com.welleno.android.core.ui.image.j_2,
        com.welleno.android.core.ui.image.l_2,
        b_2,
        com.welleno.android.core.ui.tab.d_2,
        i_2,
        com.welleno.android.core.ui.translation.d_2,
        com.welleno.android.feature.bottombanner.p_2,
        com.welleno.android.ui.base.video.widget.k_2,
        com.welleno.android.ui.conversation.reply.k_2,
        com.welleno.android.ui.conversation.reply.mention.q_2,
        h_2,
        com.welleno.android.ui.feed.eventdetail.reply.b_2,
        jb.g_2,
        f_2,
        com.welleno.android.ui.feed.altefen.chips.j_2,
        com.welleno.android.ui.feed.altefen.editor.p_2,
        Jb.g_2,
        com.welleno.android.ui.feed.altefen.preview.m_2,
        com.welleno.android.ui.search.s_2,
        com.welleno.android.ui.search.recent.p_2,
        com.welleno.android.ui.widget.q_2,
        Y_2,
        dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent {
}

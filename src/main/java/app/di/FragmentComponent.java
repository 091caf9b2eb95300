package app.di;

import app.bottomsheet.i_2;

import directory.ui.h_2;

import app.feed.k0_2;

import linkedaccounts.Z_2;

import app.contacts.c_2;

import app.registration.g_2;

import app.question.d_2;

import app.webview.Q_2;

import app.picker.e_2;

import com.welleno.android.core.ui.y_2;
import com.welleno.android.ui.conversation.Y_2;
import com.welleno.android.ui.feed.altefen.E0_2;
import com.welleno.android.ui.login.U0_2;
import com.welleno.android.ui.login.s0_2;
import com.welleno.android.ui.login.s1_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import settings.P_2;

import app.di.fragments.f_2;

import app.conversation.actions.x_2;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class FragmentComponent
        implements y_2,
        com.welleno.android.core.ui.base.activity.A_2,
        i_2,
        G7.l_2,
        J7.F_2,
        z8.l_2,
        h_2,
        c_2,
        I8.C_2,
        g_2,
        K8.h_2,
        M8.k_2,
        O8.m_2,
        O8.u_2,
        T8.i_2,
        U8.k_2,
        U8.s_2,
        Z8.g_2,
        a9.k_2,
        d9.u_2,
        e9.c_2,
        g9.h_2,
        h9.c_2,
        p9.o_2,
        app.folder2.I_2,
        f_2,
        A9.l_2,
        A9.s_2,
        app.feed.s_2,
        k0_2,
        H9.r_2,
        J9.q_2,
        d_2,
        Q9.k_2,
        e_2,
        V9.j_2,
        W9.f_2,
        aa.g_2,
        da.l_2,
        Y_2,
        x_2,
        xa.f_2,
        app.conversation.members.H_2,
        Aa.d_2,
        Da.g_2,
        Ea.h_2,
        com.welleno.android.ui.conversation.forward.i_2,
        Fa.e_2,
        Ga.i_2,
        Ha.k_2,
        Na.g_2,
        Oa.m_2,
        Pa.d_2,
        Xa.i_2,
        ab.i_2,
        bb.e_2,
        bb.n_2,
        app.feed9.F_2,
        eb.i_2,
        eb.p_2,
        gb.f_2,
        ib.d_2,
        mb.d_2,
        nb.f_2,
        ob.i_2,
        pb.i_2,
        sb.x_2,
        vb.h_2,
        zb.i_2,
        Ab.g_2,
        E0_2,
        Db.i_2,
        Gb.h_2,
        Kb.g_2,
        Ob.f_2,
        Rb.e_2,
        Sb.f_2,
        Tb.m_2,
        Tb.x_2,
        Ub.k_2,
        Xb.A_2,
        bc.t_2,
        hc.f_2,
        lc.f_2,
        mc.i_2,
        nc.e_2,
        oc.h_2,
        pc.r_2,
        qc.d_2,
        uc.h_2,
        vc.c_2,
        wc.f_2,
        yc.h_2,
        Bc.f_2,
        linkedaccounts.D_2,
        Z_2,
        com.welleno.android.ui.login.k_2,
        com.welleno.android.ui.login.N_2,
        s0_2,
        U0_2,
        s1_2,
        Gc.c_2,
        Ic.n_2,
        Mc.i_2,
        Qc.i_2,
        Rc.i_2,
        Tc.k_2,
        Uc.f_2,
        Uc.q_2,
        Uc.y_2,
        Uc.F_2,
        Vc.f_2,
        Wc.k_2,
        com.welleno.android.ui.search.n_2,
        Yc.d_2,
        bd.e_2,
        cd.d_2,
        dd.f_2,
        ed.h_2,
        fd.f_2,
        gd.f_2,
        hd.f_2,
        id.f_2,
        jd.f_2,
        kd.n_2,
        P_2,
        md.m_2,
        od.m_2,
        qd.v_2,
        rd.d_2,
        sd.d_2,
        td.d_2,
        ud.d_2,
        vd.d_2,
        wd.e_2,
        xd.n_2,
        zd.i_2,
        Ad.j_2,
        Bd.j_2,
        Cd.i_2,
        com.welleno.android.ui.share.p_2,
        Hd.f_2,
        Id.r_2,
        Jd.g_2,
        Md.c_2,
        Nd.g_2,
        Od.e_2,
        app.report.j_2,
        Q_2,
        Ud.j_2,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}

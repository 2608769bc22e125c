/*
 * Feeds a fixed table of 141 class-to-value pairs into a ComponentRegistrar. Each pair joins a
 * vision.common type with the static field a of a class in the ML Kit vision common internal
 * package. The types are Message001 to Message127 plus fourteen named classes, and no type appears
 * twice. The stateless singleton INSTANCE is exposed as a MediaSourceManager, and configure is the
 * only method the class defines. configure runs straight through with no branching, so every call
 * hands the registrar the same pairs in the same order.
 */
package vision.common;

import com.google.android.gms.internal.mlkit_vision_common.h_2;

import fg.ComponentRegistrar;
import fg.MediaSourceManager;

public final class VisionConfigurator implements MediaSourceManager {
  /**
   * The class holds no other field, so this single shared instance serves every caller, and
   * configure behaves the same whichever reference reaches it.
   */
  public static final MediaSourceManager INSTANCE = new VisionConfigurator();

  /**
   * A null componentRegistrar throws NullPointerException at the first register call. An exception
   * from any register call stops the run and leaves the pairs after it unregistered. Calling
   * configure twice repeats all 141 calls; what a repeat does depends on the registrar.
   */
  @Override
  public final void configure(ComponentRegistrar componentRegistrar) {
    // Message001 and the other unqualified key classes resolve inside vision.common, because the
    // only imports are h_2 and the two fg types.
    componentRegistrar.register(Message001.class, com.google.android.gms.internal.mlkit_vision_common.x1_2.a);
    // The value side does not follow the key numbering. For example, Message001 takes x1_2.a while
    // Message002 takes d4_2.a, so check each line on its own when editing.
    componentRegistrar.register(Message002.class, com.google.android.gms.internal.mlkit_vision_common.d4_2.a);
    componentRegistrar.register(Message003.class, com.google.android.gms.internal.mlkit_vision_common.y1_2.a);
    componentRegistrar.register(Message004.class, com.google.android.gms.internal.mlkit_vision_common.a2_2.a);
    componentRegistrar.register(Message005.class, com.google.android.gms.internal.mlkit_vision_common.z1_2.a);
    componentRegistrar.register(Message006.class, com.google.android.gms.internal.mlkit_vision_common.b2_2.a);
    componentRegistrar.register(Message007.class, com.google.android.gms.internal.mlkit_vision_common.a1_2.a);
    componentRegistrar.register(Message008.class, com.google.android.gms.internal.mlkit_vision_common.z0_2.a);
    componentRegistrar.register(Message009.class, com.google.android.gms.internal.mlkit_vision_common.q1_2.a);
    componentRegistrar.register(Message010.class, com.google.android.gms.internal.mlkit_vision_common.v3_2.a);
    componentRegistrar.register(Message011.class, com.google.android.gms.internal.mlkit_vision_common.y0_2.a);
    componentRegistrar.register(Message012.class, com.google.android.gms.internal.mlkit_vision_common.x0_2.a);
    componentRegistrar.register(Message013.class, com.google.android.gms.internal.mlkit_vision_common.m2_2.a);
    componentRegistrar.register(Message014.class, com.google.android.gms.internal.mlkit_vision_common.k1_2.a);
    componentRegistrar.register(Message015.class, com.google.android.gms.internal.mlkit_vision_common.n1_2.a);
    // ValueWrapper, pair 16, is the first named class breaking the Message sequence. From here on
    // a Message number no longer equals its pair position.
    componentRegistrar.register(ValueWrapper.class, com.google.android.gms.internal.mlkit_vision_common.j1_2.a);
    componentRegistrar.register(Message016.class, com.google.android.gms.internal.mlkit_vision_common.n2_2.a);
    componentRegistrar.register(Message017.class, com.google.android.gms.internal.mlkit_vision_common.s3_2.a);
    componentRegistrar.register(Message018.class, com.google.android.gms.internal.mlkit_vision_common.t3_2.a);
    componentRegistrar.register(Message019.class, com.google.android.gms.internal.mlkit_vision_common.r3_2.a);
    componentRegistrar.register(Message020.class, com.google.android.gms.internal.mlkit_vision_common.h2_2.a);
    componentRegistrar.register(Message021.class, com.google.android.gms.internal.mlkit_vision_common.h0_2.a);
    componentRegistrar.register(Message022.class, com.google.android.gms.internal.mlkit_vision_common.i2_2.a);
    componentRegistrar.register(Message023.class, com.google.android.gms.internal.mlkit_vision_common.v2_2.a);
    componentRegistrar.register(Message024.class, com.google.android.gms.internal.mlkit_vision_common.y2_2.a);
    componentRegistrar.register(Message025.class, com.google.android.gms.internal.mlkit_vision_common.x2_2.a);
    componentRegistrar.register(Message026.class, com.google.android.gms.internal.mlkit_vision_common.w2_2.a);
    componentRegistrar.register(Message027.class, com.google.android.gms.internal.mlkit_vision_common.h3_2.a);
    // ValueHolder is pair 29. With it and ValueWrapper before them, Message028 onward sit two
    // places above their own numbers, so Message028 is pair 30.
    componentRegistrar.register(ValueHolder.class, com.google.android.gms.internal.mlkit_vision_common.i3_2.a);
    componentRegistrar.register(Message028.class, com.google.android.gms.internal.mlkit_vision_common.k3_2.a);
    componentRegistrar.register(Message029.class, com.google.android.gms.internal.mlkit_vision_common.j3_2.a);
    componentRegistrar.register(Message030.class, com.google.android.gms.internal.mlkit_vision_common.g2_2.a);
    // l3 and m3 carry no _2 suffix, unlike their neighbours, and are referenced by exactly those
    // names in the same package.
    componentRegistrar.register(Message031.class, com.google.android.gms.internal.mlkit_vision_common.l3.a);
    componentRegistrar.register(Message032.class, com.google.android.gms.internal.mlkit_vision_common.m3.a);
    componentRegistrar.register(Message033.class, com.google.android.gms.internal.mlkit_vision_common.n3_2.a);
    componentRegistrar.register(Message034.class, com.google.android.gms.internal.mlkit_vision_common.o3_2.a);
    componentRegistrar.register(Message035.class, com.google.android.gms.internal.mlkit_vision_common.p3_2.a);
    componentRegistrar.register(Message036.class, com.google.android.gms.internal.mlkit_vision_common.q3_2.a);
    componentRegistrar.register(Message037.class, com.google.android.gms.internal.mlkit_vision_common.d3_2.a);
    componentRegistrar.register(Message038.class, com.google.android.gms.internal.mlkit_vision_common.v1_2.a);
    componentRegistrar.register(Message039.class, com.google.android.gms.internal.mlkit_vision_common.f3_2.a);
    componentRegistrar.register(Message040.class, com.google.android.gms.internal.mlkit_vision_common.e3_2.a);
    componentRegistrar.register(Message041.class, com.google.android.gms.internal.mlkit_vision_common.g3_2.a);
    componentRegistrar.register(Message042.class, com.google.android.gms.internal.mlkit_vision_common.u3_2.a);
    componentRegistrar.register(Message043.class, com.google.android.gms.internal.mlkit_vision_common.j4_2.a);
    componentRegistrar.register(Message044.class, com.google.android.gms.internal.mlkit_vision_common.m0_2.a);
    componentRegistrar.register(Message045.class, com.google.android.gms.internal.mlkit_vision_common.k0_2.a);
    componentRegistrar.register(Message046.class, com.google.android.gms.internal.mlkit_vision_common.j0_2.a);
    componentRegistrar.register(Message047.class, com.google.android.gms.internal.mlkit_vision_common.l0_2.a);
    // ModuleIdProvider is pair 50 and is registered in the same form as the numbered messages.
    componentRegistrar.register(ModuleIdProvider.class, com.google.android.gms.internal.mlkit_vision_common.o0_2.a);
    componentRegistrar.register(Message048.class, com.google.android.gms.internal.mlkit_vision_common.n0_2.a);
    componentRegistrar.register(Message049.class, com.google.android.gms.internal.mlkit_vision_common.p0_2.a);
    componentRegistrar.register(Message050.class, com.google.android.gms.internal.mlkit_vision_common.q0_2.a);
    componentRegistrar.register(Message051.class, com.google.android.gms.internal.mlkit_vision_common.r0_2.a);
    componentRegistrar.register(Message052.class, com.google.android.gms.internal.mlkit_vision_common.s0_2.a);
    componentRegistrar.register(Message053.class, com.google.android.gms.internal.mlkit_vision_common.t0_2.a);
    componentRegistrar.register(Message054.class, com.google.android.gms.internal.mlkit_vision_common.d0_2.a);
    componentRegistrar.register(Message055.class, com.google.android.gms.internal.mlkit_vision_common.f0_2.a);
    // SchemeRouter is pair 59. Four named classes now precede Message056, which makes it pair 60.
    componentRegistrar.register(SchemeRouter.class, com.google.android.gms.internal.mlkit_vision_common.e0_2.a);
    componentRegistrar.register(Message056.class, com.google.android.gms.internal.mlkit_vision_common.t1_2.a);
    componentRegistrar.register(Message057.class, com.google.android.gms.internal.mlkit_vision_common.b1_2.a);
    componentRegistrar.register(Message058.class, com.google.android.gms.internal.mlkit_vision_common.d_2.a);
    componentRegistrar.register(Message059.class, com.google.android.gms.internal.mlkit_vision_common.e_2.a);
    componentRegistrar.register(Message060.class, com.google.android.gms.internal.mlkit_vision_common.h1_2.a);
    componentRegistrar.register(Message061.class, com.google.android.gms.internal.mlkit_vision_common.f_2.a);
    componentRegistrar.register(Message062.class, com.google.android.gms.internal.mlkit_vision_common.g_2.a);
    // The value class l has no _2 suffix. The same holds for r, s, j, k, u and q further down, and
    // for o2, q2, r2 and s2, so the suffix cannot be assumed when adding or editing entries.
    componentRegistrar.register(Message063.class, com.google.android.gms.internal.mlkit_vision_common.l.a);
    componentRegistrar.register(Message064.class, com.google.android.gms.internal.mlkit_vision_common.m_2.a);
    // h_2 appears without its package because it is imported. It names the same class as the fully
    // qualified form used on the surrounding lines.
    componentRegistrar.register(Message065.class, h_2.a);
    componentRegistrar.register(Message066.class, com.google.android.gms.internal.mlkit_vision_common.i_2.a);
    // Tracker2 is pair 71 and is paired with r.a.
    componentRegistrar.register(Tracker2.class, com.google.android.gms.internal.mlkit_vision_common.r.a);
    componentRegistrar.register(Message067.class, com.google.android.gms.internal.mlkit_vision_common.s.a);
    componentRegistrar.register(Message068.class, com.google.android.gms.internal.mlkit_vision_common.v_2.a);
    componentRegistrar.register(Message069.class, com.google.android.gms.internal.mlkit_vision_common.w_2.a);
    componentRegistrar.register(Message070.class, com.google.android.gms.internal.mlkit_vision_common.b0_2.a);
    componentRegistrar.register(Message071.class, com.google.android.gms.internal.mlkit_vision_common.c0_2.a);
    componentRegistrar.register(Message072.class, com.google.android.gms.internal.mlkit_vision_common.x_2.a);
    // FormBFragment is pair 78. With six named classes before it, Message073 becomes pair 79.
    componentRegistrar.register(FormBFragment.class, com.google.android.gms.internal.mlkit_vision_common.y_2.a);
    componentRegistrar.register(Message073.class, com.google.android.gms.internal.mlkit_vision_common.z_2.a);
    componentRegistrar.register(Message074.class, com.google.android.gms.internal.mlkit_vision_common.a0_2.a);
    componentRegistrar.register(Message075.class, com.google.android.gms.internal.mlkit_vision_common.y3_2.a);
    componentRegistrar.register(Message076.class, com.google.android.gms.internal.mlkit_vision_common.c1_2.a);
    componentRegistrar.register(Message077.class, com.google.android.gms.internal.mlkit_vision_common.f2_2.a);
    componentRegistrar.register(Message078.class, com.google.android.gms.internal.mlkit_vision_common.e2_2.a);
    componentRegistrar.register(Message079.class, com.google.android.gms.internal.mlkit_vision_common.l1_2.a);
    componentRegistrar.register(Message080.class, com.google.android.gms.internal.mlkit_vision_common.x3_2.a);
    componentRegistrar.register(Message081.class, com.google.android.gms.internal.mlkit_vision_common.w3_2.a);
    componentRegistrar.register(Message082.class, com.google.android.gms.internal.mlkit_vision_common.z3_2.a);
    componentRegistrar.register(Message083.class, com.google.android.gms.internal.mlkit_vision_common.r1_2.a);
    componentRegistrar.register(Message084.class, com.google.android.gms.internal.mlkit_vision_common.l4_2.a);
    componentRegistrar.register(Message085.class, com.google.android.gms.internal.mlkit_vision_common.m4_2.a);
    componentRegistrar.register(Message086.class, com.google.android.gms.internal.mlkit_vision_common.k4_2.a);
    componentRegistrar.register(Message087.class, com.google.android.gms.internal.mlkit_vision_common.a4_2.a);
    componentRegistrar.register(Message088.class, com.google.android.gms.internal.mlkit_vision_common.s1_2.a);
    componentRegistrar.register(Message089.class, com.google.android.gms.internal.mlkit_vision_common.w1_2.a);
    // ViewFinder is pair 96. Message089 just above is pair 95, because six named classes precede
    // it (89 + 6).
    componentRegistrar.register(ViewFinder.class, com.google.android.gms.internal.mlkit_vision_common.i0_2.a);
    componentRegistrar.register(Message090.class, com.google.android.gms.internal.mlkit_vision_common.o1_2.a);
    componentRegistrar.register(Message091.class, com.google.android.gms.internal.mlkit_vision_common.u1_2.a);
    componentRegistrar.register(Message092.class, com.google.android.gms.internal.mlkit_vision_common.i1_2.a);
    componentRegistrar.register(Message093.class, com.google.android.gms.internal.mlkit_vision_common.e1_2.a);
    componentRegistrar.register(Message094.class, com.google.android.gms.internal.mlkit_vision_common.f1_2.a);
    componentRegistrar.register(Message095.class, com.google.android.gms.internal.mlkit_vision_common.d1_2.a);
    componentRegistrar.register(Message096.class, com.google.android.gms.internal.mlkit_vision_common.g1_2.a);
    componentRegistrar.register(Message097.class, com.google.android.gms.internal.mlkit_vision_common.d2_2.a);
    componentRegistrar.register(Message098.class, com.google.android.gms.internal.mlkit_vision_common.c2_2.a);
    componentRegistrar.register(Message099.class, com.google.android.gms.internal.mlkit_vision_common.c_2.a);
    componentRegistrar.register(Message100.class, com.google.android.gms.internal.mlkit_vision_common.g4_2.a);
    componentRegistrar.register(Message101.class, com.google.android.gms.internal.mlkit_vision_common.i4_2.a);
    componentRegistrar.register(Message102.class, com.google.android.gms.internal.mlkit_vision_common.h4_2.a);
    componentRegistrar.register(Message103.class, com.google.android.gms.internal.mlkit_vision_common.g0_2.a);
    componentRegistrar.register(Message104.class, com.google.android.gms.internal.mlkit_vision_common.w0_2.a);
    componentRegistrar.register(Message105.class, com.google.android.gms.internal.mlkit_vision_common.v0_2.a);
    componentRegistrar.register(Message106.class, com.google.android.gms.internal.mlkit_vision_common.u0_2.a);
    // ModelSnapshotBuilder is pair 114, followed by Message107 as pair 115.
    componentRegistrar.register(ModelSnapshotBuilder.class, com.google.android.gms.internal.mlkit_vision_common.j2_2.a);
    componentRegistrar.register(Message107.class, com.google.android.gms.internal.mlkit_vision_common.l2_2.a);
    // ModelSnapshotExtras and ComponentRenderParams follow as pairs 116 and 117, both keyed by
    // named classes in this package.
    componentRegistrar.register(ModelSnapshotExtras.class, com.google.android.gms.internal.mlkit_vision_common.k2_2.a);
    componentRegistrar.register(ComponentRenderParams.class, com.google.android.gms.internal.mlkit_vision_common.j.a);
    componentRegistrar.register(Message108.class, com.google.android.gms.internal.mlkit_vision_common.k.a);
    componentRegistrar.register(Message109.class, com.google.android.gms.internal.mlkit_vision_common.o2.a);
    componentRegistrar.register(Message110.class, com.google.android.gms.internal.mlkit_vision_common.r2.a);
    componentRegistrar.register(Message111.class, com.google.android.gms.internal.mlkit_vision_common.p2_2.a);
    componentRegistrar.register(Message112.class, com.google.android.gms.internal.mlkit_vision_common.q2.a);
    // NoOpScalerWorker and ValueBox are pairs 123 and 124. ValueBox is one of the four fieldless
    // classes, together with ValueCarrier, ValueHolder and ValueWrapper, registered in this table.
    componentRegistrar.register(NoOpScalerWorker.class, com.google.android.gms.internal.mlkit_vision_common.n_2.a);
    componentRegistrar.register(ValueBox.class, com.google.android.gms.internal.mlkit_vision_common.o_2.a);
    componentRegistrar.register(Message113.class, com.google.android.gms.internal.mlkit_vision_common.c4_2.a);
    componentRegistrar.register(Message114.class, com.google.android.gms.internal.mlkit_vision_common.b4_2.a);
    componentRegistrar.register(Message115.class, com.google.android.gms.internal.mlkit_vision_common.e4_2.a);
    componentRegistrar.register(Message116.class, com.google.android.gms.internal.mlkit_vision_common.f4_2.a);
    componentRegistrar.register(Message117.class, com.google.android.gms.internal.mlkit_vision_common.z2_2.a);
    componentRegistrar.register(Message118.class, com.google.android.gms.internal.mlkit_vision_common.c3_2.a);
    componentRegistrar.register(Message119.class, com.google.android.gms.internal.mlkit_vision_common.a3_2.a);
    componentRegistrar.register(Message120.class, com.google.android.gms.internal.mlkit_vision_common.b3_2.a);
    componentRegistrar.register(Message121.class, com.google.android.gms.internal.mlkit_vision_common.t_2.a);
    componentRegistrar.register(Message122.class, com.google.android.gms.internal.mlkit_vision_common.u.a);
    // ModelStateExtras is pair 135. Message123 through Message127 follow as pairs 136 to 140.
    componentRegistrar.register(ModelStateExtras.class, com.google.android.gms.internal.mlkit_vision_common.p1_2.a);
    componentRegistrar.register(Message123.class, com.google.android.gms.internal.mlkit_vision_common.m1_2.a);
    componentRegistrar.register(Message124.class, com.google.android.gms.internal.mlkit_vision_common.s2.a);
    componentRegistrar.register(Message125.class, com.google.android.gms.internal.mlkit_vision_common.u2_2.a);
    componentRegistrar.register(Message126.class, com.google.android.gms.internal.mlkit_vision_common.t2_2.a);
    componentRegistrar.register(Message127.class, com.google.android.gms.internal.mlkit_vision_common.p_2.a);
    // ValueCarrier is the last of the 141 pairs, and configure returns right after q.a is passed.
    componentRegistrar.register(ValueCarrier.class, com.google.android.gms.internal.mlkit_vision_common.q.a);
  }
}

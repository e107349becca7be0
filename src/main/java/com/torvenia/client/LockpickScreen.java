/*
 * Runs a timed lockpicking minigame on the client inside a container screen. Each render measures
 * elapsed wall time, advances the needle and countdown in update, and then draws through renderBg
 * and renderLabels. Space, Enter or a left click call attemptSet, which either sets a pin under
 * the needle or fails the round. A win or a fail sends a single button id to the server menu
 * through report (1 for win, 0 for fail). The result then stays on screen briefly before the
 * screen closes itself.
 */
package com.torvenia.client;

import com.torvenia.LockDifficulty;
import com.torvenia.menu.LockpickMenu;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import org.lwjgl.glfw.GLFW;

public class LockpickScreen extends AbstractContainerScreen<LockpickMenu> {
    /**
     * PLAYING accepts input and advances the needle and timer; WIN and FAIL only count phaseTimer
     * down and then close.
     */
    private enum Phase {
        PLAYING, WIN, FAIL
    }

    /**
     * The dial centre is offset from the panel's top-left corner, and the radii are in pixels.
     */
    private static final int CENTER_DX = 95, CENTER_DY = 90;
    private static final int BODY_R = 72, TRACK_OUTER = 66, TRACK_INNER = 44, NEEDLE_TIP = 67, HUB_R = 8;

    private static final int COL_PANEL = 0xF0140E12;
    private static final int COL_BORDER = 0xFF3A2F36;
    private static final int COL_BODY = 0xFF15101A;
    private static final int COL_RIM = 0xFF26202A;
    private static final int COL_TRACK = 0xFF1E2733;
    private static final int COL_SET = 0xFF9CE8FF;
    private static final int COL_NEEDLE = 0xFFF2ECEF;

    /**
     * Fixed from the menu at construction; it sets the pin count, arc size, speed, reversal and
     * time limit.
     */
    private final LockDifficulty difficulty;
    private final RandomSource random = RandomSource.create();

    /**
     * centers holds each target's middle angle in degrees, set[i] marks that target as hit, and
     * setCount counts the true entries.
     */
    private double[] centers;
    private boolean[] set;
    private int setCount;
    /**
     * Needle angle in degrees, using the same convention as radial; direction is +1 or -1.
     */
    private double needleAngle;
    private double direction = 1;
    private double timeLeft;
    private Phase phase = Phase.PLAYING;
    /**
     * phaseTimer is the number of seconds left to show the result, and pulse accumulates seconds
     * to drive the glow on unset targets.
     */
    private double phaseTimer;
    private double pulse;
    /**
     * reported makes sure the server gets at most one outcome per screen; closed stops update and
     * render once onClose has run.
     */
    private boolean reported;
    private boolean closed;
    /**
     * -1 marks that no frame has been drawn yet, so the first frame gets a dt of 0.
     */
    private long lastFrameMillis = -1L;

    public LockpickScreen(LockpickMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.difficulty = menu.getDifficulty();
        // The panel size is used by the superclass to centre the screen and set leftPos and
        // topPos.
        this.imageWidth = 190;
        this.imageHeight = 210;
    }

    /**
     * Starts the round the first time it runs; a later run, such as on a window resize, keeps the
     * round as it is. It sizes the arrays to the pin count, fills the timer, picks a random needle
     * start and places new targets.
     */
    @Override
    protected void init() {
        super.init();
        if (centers != null) return;
        centers = new double[difficulty.pins];
        set = new boolean[difficulty.pins];
        setCount = 0;
        timeLeft = difficulty.seconds;
        needleAngle = random.nextDouble() * 360.0 - 180.0;
        direction = 1;
        phase = Phase.PLAYING;
        lastFrameMillis = -1L;
        placeTargets();
    }

    /**
     * Places targets by rejection sampling. Any two centres must be at least minGap apart, which
     * keeps neighbouring arcs from overlapping and leaves a gap of TARGET_GAP_DEG between them;
     * for HARD that is 34° plus the gap. There are 2000 tries in total, shared across all pins.
     */
    private void placeTargets() {
        double minGap = 2.0 * difficulty.halfArcDeg + LockpickMenu.TARGET_GAP_DEG;
        int placed = 0;
        int attempts = 0;
        while (placed < centers.length && attempts++ < 2000) {
            double angle = random.nextDouble() * 360.0 - 180.0;
            boolean ok = true;
            for (int i = 0; i < placed; i++) {
                // wrapDegrees gives the shortest signed difference, so 170 and -170 count as 20°
                // apart, not 340°.
                if (Math.abs(Mth.wrapDegrees(angle - centers[i])) < minGap) {
                    ok = false;
                    break;
                }
            }
            if (ok) centers[placed++] = angle;
        }
        // If sampling runs out of tries, every centre is replaced with an even spread plus up to
        // 10° of jitter; four pins get a step of 90°, so their centres land near 0, 90, -180 and
        // -90.
        if (placed < centers.length) {
            double step = 360.0 / centers.length;
            for (int i = 0; i < centers.length; i++) {
                centers[i] = Mth.wrapDegrees(i * step + random.nextDouble() * 10.0);
            }
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        long now = Util.getMillis();
        if (lastFrameMillis < 0) lastFrameMillis = now;
        double dt = (now - lastFrameMillis) / 1000.0;
        lastFrameMillis = now;
        // A stall moves the needle by at most 0.1 s worth of travel; for INSANE at 400°/s that is
        // 40°.
        if (dt > 0.1) dt = 0.1;
        update(dt);
        // If update closed the screen during this frame, nothing is drawn.
        if (closed) return;
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    private void update(double dt) {
        pulse += dt;
        if (phase == Phase.PLAYING) {
            // MEDIUM at 190°/s with a 50 ms frame moves 9.5°, and the result is wrapped back into
            // range.
            needleAngle = Mth.wrapDegrees(needleAngle + direction * difficulty.degPerSec * dt);
            timeLeft -= dt;
            if (timeLeft <= 0) {
                // timeLeft is clamped to 0 so the time bar draws empty.
                timeLeft = 0;
                fail();
            }
        } else {
            phaseTimer -= dt;
            if (phaseTimer <= 0 && !closed) {
                // closed is set before onClose so later frames cannot call it a second time.
                closed = true;
                this.onClose();
            }
        }
    }

    /**
     * Pins are checked in index order, and only the first unset pin whose arc contains the needle
     * is set. A press that matches no unset pin fails the whole round. The pitch rises with
     * progress, so the third pin plays at 0.9 + 0.45 = 1.35.
     */
    private void attemptSet() {
        for (int i = 0; i < centers.length; i++) {
            if (set[i]) continue;
            if (Math.abs(Mth.wrapDegrees(needleAngle - centers[i])) <= difficulty.halfArcDeg) {
                set[i] = true;
                setCount++;
                float pitch = 0.9f + 0.15f * setCount;
                playUi(UiSounds.pling(), pitch);
                if (difficulty.reverses) direction = -direction;
                // The round is won once every pin is set, and the return keeps a hit from falling
                // through to fail.
                if (setCount >= centers.length) win();
                return;
            }
        }
        fail();
    }

    private void win() {
        phase = Phase.WIN;
        // The result shows for 0.7 s and reports button id 1; fail shows for 0.95 s and reports 0.
        phaseTimer = 0.7;
        report(1);
        playUi(UiSounds.chime(), 1.4f);
    }

    private void fail() {
        phase = Phase.FAIL;
        phaseTimer = 0.95;
        report(0);
        playUi(UiSounds.bass(), 0.7f);
    }

    private void report(int button) {
        // Only the first outcome is sent, and only when a client game mode exists;
        // handleInventoryButtonClick forwards the id to the server side of the menu with this
        // containerId.
        if (!reported && this.minecraft != null && this.minecraft.gameMode != null) {
            reported = true;
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, button);
        }
    }

    private void playUi(SoundEvent sound, float pitch) {
        if (this.minecraft != null) {
            this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(sound, pitch));
        }
    }

    @Override
    public boolean keyPressed(int key, int scancode, int mods) {
        // Input is handled only while playing; other keys, such as Escape, fall through to the
        // default handling.
        if (phase == Phase.PLAYING && (key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_ENTER)) {
            attemptSet();
            return true;
        }
        return super.keyPressed(key, scancode, mods);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (phase == Phase.PLAYING && button == 0) {
            attemptSet();
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;
        graphics.fill(left, top, left + this.imageWidth, top + this.imageHeight, COL_PANEL);
        graphics.renderOutline(left, top, this.imageWidth, this.imageHeight, COL_BORDER);

        int cx = left + CENTER_DX;
        int cy = top + CENTER_DY;
        int accent = difficulty.accent;

        // Discs are stacked from the outside in: rim, body, track, then body again inside the
        // inner track radius, so only a ring of track colour stays visible.
        disc(graphics, cx, cy, BODY_R, COL_RIM);
        disc(graphics, cx, cy, BODY_R - 3, COL_BODY);
        disc(graphics, cx, cy, TRACK_OUTER + 1, COL_TRACK);
        disc(graphics, cx, cy, TRACK_INNER - 1, COL_BODY);

        // glow swings between 0 and 1 about every 1.05 s, and unset arcs move up to 25% of the way
        // from the accent color to white.
        double glow = 0.5 + 0.5 * Math.sin(pulse * 6.0);
        for (int i = 0; i < centers.length; i++) {
            int color;
            if (set[i]) {
                color = COL_SET;
            } else {
                color = mix(accent, 0xFFFFFFFF, 0.25f * (float) glow);
            }
            arc(graphics, cx, cy, TRACK_INNER, TRACK_OUTER, centers[i], difficulty.halfArcDeg, color);
        }

        needle(graphics, cx, cy, needleAngle, COL_NEEDLE);
        disc(graphics, cx, cy, HUB_R, 0xFF463A4F);
        disc(graphics, cx, cy, HUB_R - 3, accent);

        if (phase == Phase.WIN) {
            // A translucent wash covers the ring between just inside the track and the body's
            // edge.
            ringWash(graphics, cx, cy, TRACK_INNER - 2, BODY_R - 3, 0x807CFC8A);
        } else if (phase == Phase.FAIL) {
            ringWash(graphics, cx, cy, TRACK_INNER - 2, BODY_R - 3, 0x80FF4A3A);
        }

        int barW = 150, barH = 6;
        int bx = cx - barW / 2;
        int by = top + imageHeight - 22;
        graphics.fill(bx - 1, by - 1, bx + barW + 1, by + barH + 1, 0xFF000000);
        graphics.fill(bx, by, bx + barW, by + barH, 0xFF2A2230);
        // The bar fill is proportional to the time left; EASY with 6 of 15 s left gives 0.4, which
        // is 60 px drawn green, and at 0.33 or below the bar turns red.
        double frac = Mth.clamp(timeLeft / difficulty.seconds, 0.0, 1.0);
        int filled = (int) Math.round(barW * frac);
        int barColor = frac > 0.33 ? 0xFF5BD75B : 0xFFE8412B;
        graphics.fill(bx, by, bx + filled, by + barH, barColor);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        Component title = Component.translatable("lockpick.menu.title");
        graphics.drawString(this.font, title, (imageWidth - this.font.width(title)) / 2, 8, 0xFFE7DEE8, false);

        Component diff = Component.translatable(difficulty.translationKey());
        graphics.drawString(this.font, diff, (imageWidth - this.font.width(diff)) / 2, 20, difficulty.accent, false);

        Component status;
        int color;
        switch (phase) {
            case WIN -> {
                status = Component.translatable("lockpick.minigame.success");
                color = 0xFF7CFC8A;
            }
            case FAIL -> {
                status = Component.translatable("lockpick.minigame.fail");
                color = 0xFFFF6B5E;
            }
            default -> {
                // The hint receives the number of pins still to set as its argument.
                status = Component.translatable("lockpick.minigame.hint", centers.length - setCount);
                color = 0xFFB9A8C4;
            }
        }
        graphics.drawString(this.font, status, (imageWidth - this.font.width(status)) / 2, 174, color, false);
    }

    // Filled circle drawn with one fill per scanline.
    private static void disc(GuiGraphics g, int cx, int cy, int r, int color) {
        for (int dy = -r; dy <= r; dy++) {
            // The half-width comes from Pythagoras: with r = 8 and dy = 4, sqrt(48) is about 6.93,
            // which rounds to 7.
            int hw = (int) Math.round(Math.sqrt((double) r * r - (double) dy * dy));
            g.fill(cx - hw, cy + dy, cx + hw, cy + dy + 1, color);
        }
    }

    /**
     * Each row is filled as two spans between the inner and outer circles. Rows outside the inner
     * circle get an inner of 0, so the two spans meet at cx and cover the whole row. max(0) keeps
     * the outer square root from going negative.
     */
    private static void ringWash(GuiGraphics g, int cx, int cy, int rInner, int rOuter, int color) {
        for (int dy = -rOuter; dy <= rOuter; dy++) {
            double outer = Math.sqrt(Math.max(0.0, (double) rOuter * rOuter - (double) dy * dy));
            double innerSq = (double) rInner * rInner - (double) dy * dy;
            double inner = innerSq > 0 ? Math.sqrt(innerSq) : 0.0;
            g.fill(cx - (int) outer, cy + dy, cx - (int) inner, cy + dy + 1, color);
            g.fill(cx + (int) inner, cy + dy, cx + (int) outer, cy + dy + 1, color);
        }
    }

    private static void arc(GuiGraphics g, int cx, int cy, int rInner, int rOuter, double centerDeg,
            double halfDeg, int color) {
        // Stamps radial spokes every 1.2° across the arc; a half-width of 17° gives about 29
        // spokes.
        for (double a = -halfDeg; a <= halfDeg; a += 1.2) {
            radial(g, cx, cy, rInner, rOuter, centerDeg + a, color, 1);
        }
    }

    private static void needle(GuiGraphics g, int cx, int cy, double angleDeg, int color) {
        radial(g, cx, cy, 0, NEEDLE_TIP, angleDeg, color, 1);
        double rad = Math.toRadians(angleDeg);
        int tx = (int) Math.round(cx + Math.sin(rad) * NEEDLE_TIP);
        int ty = (int) Math.round(cy - Math.cos(rad) * NEEDLE_TIP);
        // The needle tip gets a 4×4 square.
        g.fill(tx - 2, ty - 2, tx + 2, ty + 2, color);
    }

    // 0° = up, increases clockwise.
    private static void radial(GuiGraphics g, int cx, int cy, double r0, double r1, double angleDeg, int color,
            int half) {
        // y uses -cos because screen y grows downward. A (2·half+1)-pixel square is stamped at
        // each whole-pixel radius step, which is 3×3 for half = 1.
        double rad = Math.toRadians(angleDeg);
        double sx = Math.sin(rad);
        double sy = -Math.cos(rad);
        for (double r = r0; r <= r1; r += 1.0) {
            int x = (int) Math.round(cx + sx * r);
            int y = (int) Math.round(cy + sy * r);
            g.fill(x - half, y - half, x + half + 1, y + half + 1, color);
        }
    }

    /**
     * Interpolates each ARGB channel linearly and truncates toward zero; t is clamped, so 0
     * returns a and 1 returns b.
     */
    private static int mix(int a, int b, float t) {
        t = Mth.clamp(t, 0f, 1f);
        int aa = (a >>> 24) & 0xFF, ar = (a >>> 16) & 0xFF, ag = (a >>> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24) & 0xFF, br = (b >>> 16) & 0xFF, bg = (b >>> 8) & 0xFF, bb = b & 0xFF;
        int ra = (int) (aa + (ba - aa) * t);
        int rr = (int) (ar + (br - ar) * t);
        int rg = (int) (ag + (bg - ag) * t);
        int rb = (int) (ab + (bb - ab) * t);
        return (ra << 24) | (rr << 16) | (rg << 8) | rb;
    }
}

/*
 * Runs a dodge-and-collect mini-game on a 24x24 byte grid. Each loop call clears the grid,
 * advances a small state machine, draws the pet sprite and one sliding cube, and returns 1 while
 * play continues or a negative end code. State 0 animates the pet's idle bounce or jump and
 * scrolls the cube left, state -90 handles a collision, and state -100 respawns the cube in the
 * top or bottom lane. All fields persist across calls, so getPattern shows what the last loop call
 * drew.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import utils.PSprite;
import utils.spritescanner_001;

public class PetGame3 implements PetGame {

    /**
     * Game phase: 0 is play, -90 is a collision in progress, -100 is cube respawn.
     */
    private byte state;
    /**
     * Shared by the jump and bounce schedule in state 0 and the hit pause in state -90; it is
     * zeroed on entering -90.
     */
    private byte timer;
    private byte tickCounter;
    private boolean isbonus;
    private byte[] pattern;
    
    /**
     * Score rises on bonus-cube hits and falls on plain hits, clamped at 0; steps counts plain
     * hits, and three of them end the game.
     */
    private byte score;
    private byte steps;
    
    /**
     * Single-element arrays holding the cube position; a y of -6 sits where the collision test can
     * never pass.
     */
    private byte[] cubeXPos;
    private byte[] cubeYPos;
    
    private byte playerX;
    private byte playerY;
    
    private byte[] cuberPattern;
    private PSprite sprite;
    private byte[] likesPattern;


    public PetGame3() {
        this.state = 0;
        this.timer = 0;
        this.tickCounter = 0;
        this.isbonus = false;
        // 576 bytes is 24 rows of 24 cells, matching the row width of 24 passed when drawing.
        this.pattern = new byte[576];
        this.score = 0;
        this.steps = 0;
        this.cubeXPos = new byte[]{25};
        this.cubeYPos = new byte[1];
        this.playerX = -1;
        this.playerY = 14;
        this.cuberPattern = new byte[]{
            1,1,1,1,1,
            1,2,2,2,1,
            1,2,3,2,1,
            1,2,2,2,1,
            1,1,1,1,1};
        this.likesPattern = new byte[]{
            0,2,0,2,0,
            2,12,2,12,2,
            2,12,12,12,2,
            0,2,12,2,0,
            0,0,2,0,0};
        // Frame 0 is the normal pet, frame 1 is drawn while a plain hit is shown.
        this.sprite = new PSprite(6);

        spritescanner_001 scan = new spritescanner_001();
        this.sprite.addFrame(scan.scanimage("data/textures/presets/game3/pm1.png", new byte[]{ 0, 2, 9, 10}), 16);
        scan = new spritescanner_001();
        this.sprite.addFrame(scan.scanimage("data/textures/presets/game3/pm2.png", new byte[]{ 0, 2, 9, 10}), 16);
    }

    @Override
    public void init() {
    }

    @Override
    public byte loop(byte touch) {
        byte result = 1;
        // The grid is rebuilt from blank every call, so only what this call draws is visible.
        this.pattern = new byte[576];
        if (this.state == 0) {
            this.timer++;
            // jump arc: player height per timer frame
            switch (this.timer) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5: break; 
                case 6:
                case 22: this.playerY = 7; break;
                case 7: this.playerY = 5; break;
                case 8:
                case 21: this.playerY = 3; break;
                case 9: 
                case 20: this.playerY = 1; break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19: this.playerY = 0; break;
                // Past timer 22 the jump is over; setting 4 lets the timer==4 check below land the
                // pet at y 10 and restart the idle cycle.
                default:
                {
                    this.timer = 4;
                    this.state = 0;
                }
            }
            // While idle the timer cycles 1 to 4, so the pet alternates between y 8 and y 10 with
            // a short buzz on each bounce.
            if (this.timer == 2) {
                this.playerY = 8;
                Gdx.input.vibrate(new long[]{0, 10}, -1);
            }
            if (this.timer == 4) {
                this.playerY = 10;
                this.timer = 0;
                Gdx.input.vibrate(new long[]{0, 10}, -1);
            }

            // The cube steps left every second call, and once below x 14 it also steps every call,
            // so it speeds up as it nears the pet.
            this.tickCounter++;
            if (this.tickCounter > 1)
            {
                this.tickCounter = 0;
                this.cubeXPos[0]--;
                if (this.cubeXPos[0] < 0)
                {
                    this.state = -100;
                }
            }
            if (this.cubeXPos[0] < 14) {
                this.cubeXPos[0]--;
            }

            this.pattern = new PatternMatrix().addSpriteToPattern(this.pattern, this.pattern.length, 24, this.sprite, 0, this.playerX, this.playerY);
            if (!this.isbonus)
            {
                this.pattern = new PatternMatrix().addPatternToPattern(this.pattern, this.pattern.length, 24, this.cuberPattern, 5, this.cubeXPos[0], this.cubeYPos[0]);
            }
            else
            {
                this.pattern = new PatternMatrix().addPatternToPattern(this.pattern, this.pattern.length, 24, this.likesPattern, 5, this.cubeXPos[0], this.cubeYPos[0]);
            }
            // Any of touch 1, 2 or 3 starts a jump, but only from the ground (y 8, 10 or 14).
            // Timer 5 becomes 6 next call, giving y 7, then it rises to 0 by timer 10, holds
            // through 19 and lands at 23.
            if ((touch == 1) || (touch == 3) || (touch == 2)) {            
            if ((playerY > 7)){
                this.timer = 5; }
            }
            // With playerX at -1, cube x -1 to 12 overlaps. A top-lane cube (y 0) hits only when
            // playerY is 0 or 1, at the jump's peak. A bottom-lane cube (y 18) hits when playerY
            // exceeds 8, i.e. while standing.
            if ((this.cubeYPos[0] > this.playerY - 3) && (this.cubeYPos[0] < this.playerY + 10) && (this.cubeXPos[0] >= this.playerX) && (this.cubeXPos[0] < this.playerX + 14))
            {
                this.timer = 0;
                this.state = -90;
            }
        }
        if (this.state == -90)
        {
            // A bonus hit scores at once. Parking the cube at x 0 makes its next decrement go
            // negative, which triggers a respawn.
            if (this.isbonus)
            {
                Gdx.input.vibrate(new long[]{0L, 80L, 20L, 80L, 20L, 40L, 20L, 30L, 20L, 20L, 20L, 20L, 20L, 10L, 20L, 10L}, -1);
                this.cubeXPos = new byte[1];
                this.cubeYPos = new byte[]{-6};
                this.score++;
                this.state = 0;
            }
            else
            {
                // A plain hit holds for 11 calls showing frame 1 before it costs a point and a
                // step.
                this.timer++;
                
                if (this.timer == 2) {
                    Gdx.input.vibrate(new long[]{0L, 50L, 100L, 300L}, -1);
                }
                if (this.timer > 10)
                {
                    this.timer = 0;
                    this.state = 0;
                    this.score--;
                    if (this.score < 0) {
                        this.score = 0;
                    }
                    this.steps++;
                    this.cubeXPos = new byte[1];
                    this.cubeYPos = new byte[]{-6};
                }
                this.pattern = new PatternMatrix().addSpriteToPattern(this.pattern, this.pattern.length, 24, this.sprite, 1, this.playerX, this.playerY);
            }
        }
        byte rand;
        if (this.state == -100)
        {
            // Picks the top or bottom lane, then gives a one-in-three chance that the new cube is
            // a bonus.
            rand = (byte)new Random().nextInt(2);
            if (rand == 0) {
                this.cubeYPos[0] = 0;
                this.isbonus = false;
            }
            if (rand == 1) {
                this.cubeYPos[0] = 18;
                this.isbonus = false;
            }
            rand = (byte)new Random().nextInt(3);
            if (rand == 1) {
                this.isbonus = true;
            }
            this.cubeXPos[0] = 25;
            this.state = 0;
        }
        // Later checks override earlier ones, e.g. score 6 gives -31, 11 gives -20 and 16 gives
        // -33. Nothing here clears the condition, so later calls keep returning the same code.
        if ((this.steps > 2) | (this.score > 15))
        {
            if (this.score <= 1) {
                result = -11;
            }
            if (this.score > 1) {
                result = -30;
            } 
            if (this.score > 3) {
                result = -10;
            }
            if (this.score > 5) {
                result = -31;
            }
            if (this.score > 7) {
                result = -32;
            }
            if (this.score > 10) {
                result = -20;
            }
            if (this.score > 12) {
                result = -33;
            }
        }
        return result;
    }

    @Override
    public byte[] getPattern() {
        return this.pattern;
    }
}

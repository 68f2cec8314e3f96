/*
 * Computes where the four corners of a width-by-height rectangle end up in 3D after three
 * rotations given in degrees and a shift. The results go into the public arrays x, y and z,
 * indexed by corner. Each of the four methods overwrites all twelve entries and keeps no other
 * state, so callers read the arrays after one call and before the next. Every method runs the same
 * three stages over those arrays: it places the corners and rotates them about the X axis, then
 * rotates them about the Y axis, then rotates them about the Z axis while adding the move offsets.
 * The eight-argument methods center the rectangle on the origin, and the eleven-argument methods
 * lay it out from a corner and rotate about a given center point. In the LT methods y rises from
 * corner 0 to corner 1, while in the update methods it falls.
 */
package jp.co.teltetia.livewallpaper_lib_drawlogic;

public class Rotation3D
{
    /**
     * Corner i of the latest result is (x[i], y[i], z[i]). In every method, indexes 0 and 1 start
     * on the low-x edge and indexes 2 and 3 on the high-x edge.
     */
    public float x[] = new float[4];
    public float y[] = new float[4];
    public float z[] = new float[4];

    /**
     * Angles are in degrees. Rotations are applied about X, then Y, then Z, and the move offsets
     * are added last. The rotations do not commute, so reordering the stages changes the result.
     */
    public void update( float moveX, float moveY, float moveZ,
                        float width, float height,
                        float rotX, float rotY, float rotZ)
    {
        // The rectangle is centered on the origin before rotating. For example, width 4 and height
        // 2 give corners at x = ±2 and y = ±1. With all angles 0 and move (10, 20, 0), corner 0
        // ends at (8, 21, 0).
        float halfX = width / 2.0f;
        float halfY = height / 2.0f;

        // rotate the four corners around the X axis
        double theta = (double) rotX * Math.PI / 180.0;
        // At zero angles corner 0 is (-halfX, +halfY), 1 is (-halfX, -halfY), 2 is (halfX, halfY)
        // and 3 is (halfX, -halfY). Rotation about X never changes x.
        x[0] = -halfX;
        // The corners start at z = 0, so the terms multiplied by 0.0f add nothing. That leaves y
        // as the start y times cos and z as minus the start y times sin. For example, height 2 and
        // rotX 90 move corner 0 from (x, 1, 0) to about (x, 0, -1).
        y[0] = (float)(halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[0] = (float)(-halfY * Math.sin(theta) + 0.0f * Math.cos(theta));
        x[1] = -halfX;
        y[1] = (float)(-halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[1] = (float)(halfY * Math.sin(theta) + 0.0f * Math.cos(theta));
        x[2] = halfX;
        y[2] = (float)(halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[2] = (float)(-halfY * Math.sin(theta) + 0.0f * Math.cos(theta));
        x[3] = halfX;
        y[3] = (float)(-halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[3] = (float)(halfY * Math.sin(theta) + 0.0f * Math.cos(theta));

        // rotate around the Y axis
        float temp_x = x[0];
        // The old coordinates are copied first because z is computed from the old x after x has
        // been overwritten. Without these temporaries, z would use the rotated x.
        float temp_y = y[0];
        float temp_z = z[0];
        theta = (double) rotY * Math.PI / 180.0;
        // Rotation about Y mixes only x and z. With rotY 90, x becomes minus the old z and z
        // becomes the old x, so a corner at (-2, 1, 0) goes to about (0, 1, -2).
        x[0] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[0] = temp_y;
        z[0] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));
        temp_x = x[1];
        temp_y = y[1];
        temp_z = z[1];
        x[1] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[1] = temp_y;
        z[1] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));
        temp_x = x[2];
        temp_y = y[2];
        temp_z = z[2];
        x[2] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[2] = temp_y;
        z[2] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));
        temp_x = x[3];
        temp_y = y[3];
        temp_z = z[3];
        x[3] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[3] = temp_y;
        z[3] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));

        // rotate around the Z axis and translate
        temp_x = x[0];
        temp_y = y[0];
        temp_z = z[0];
        theta = (double) rotZ * Math.PI / 180.0;
        // Rotation about Z mixes x and y, and only after rotating is the move offset added, so
        // moving never shifts the pivot. With rotZ 90 and no move, x becomes the old y and y
        // becomes minus the old x: (-2, 1, 0) ends at about (1, 2, 0).
        x[0] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[0] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        // Rotation about Z leaves z unchanged, so only moveZ is added.
        z[0] = temp_z + moveZ;
        temp_x = x[1];
        temp_y = y[1];
        temp_z = z[1];
        x[1] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[1] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        z[1] = temp_z + moveZ;
        temp_x = x[2];
        temp_y = y[2];
        temp_z = z[2];
        x[2] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[2] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        z[2] = temp_z + moveZ;
        temp_x = x[3];
        temp_y = y[3];
        temp_z = z[3];
        x[3] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[3] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        z[3] = temp_z + moveZ;
    }

    /**
     * Uses the same stages and formulas as the eight-argument update, but the starting y signs are
     * swapped: corner 0 starts at (-halfX, -halfY) and corner 1 at (-halfX, +halfY). With width 4,
     * height 2, zero angles and no move, the corners are (-2, -1), (-2, 1), (2, -1) and (2, 1).
     */
    public void updateLT( float moveX, float moveY, float moveZ,
                          float width, float height,
                          float rotX, float rotY, float rotZ)
    {
        float halfX = width / 2.0f;
        float halfY = height / 2.0f;

        // rotate the four corners around the X axis
        double theta = (double) rotX * Math.PI / 180.0;
        x[0] = -halfX;
        // Corner 0 starts at y = -halfY. With height 2 and rotX 90 it ends this stage at about (x,
        // 0, 1), where update puts it at about (x, 0, -1).
        y[0] = (float)(-halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[0] = (float)(halfY * Math.sin(theta) + 0.0f * Math.cos(theta));
        x[1] = -halfX;
        y[1] = (float)(halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[1] = (float)(-halfY * Math.sin(theta) + 0.0f * Math.cos(theta));
        x[2] = halfX;
        y[2] = (float)(-halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[2] = (float)(halfY * Math.sin(theta) + 0.0f * Math.cos(theta));
        x[3] = halfX;
        y[3] = (float)(halfY * Math.cos(theta) + 0.0f * Math.sin(theta));
        z[3] = (float)(-halfY * Math.sin(theta) + 0.0f * Math.cos(theta));

        // rotate around the Y axis
        float temp_x = x[0];
        float temp_y = y[0];
        float temp_z = z[0];
        theta = (double) rotY * Math.PI / 180.0;
        x[0] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[0] = temp_y;
        z[0] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));
        temp_x = x[1];
        temp_y = y[1];
        temp_z = z[1];
        x[1] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[1] = temp_y;
        z[1] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));
        temp_x = x[2];
        temp_y = y[2];
        temp_z = z[2];
        x[2] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[2] = temp_y;
        z[2] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));
        temp_x = x[3];
        temp_y = y[3];
        temp_z = z[3];
        x[3] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)));
        y[3] = temp_y;
        z[3] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta));

        // rotate around the Z axis and translate
        temp_x = x[0];
        temp_y = y[0];
        temp_z = z[0];
        theta = (double) rotZ * Math.PI / 180.0;
        // As in update, the Z rotation turns about the origin and the move offsets are added
        // afterwards.
        x[0] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[0] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        z[0] = temp_z + moveZ;
        temp_x = x[1];
        temp_y = y[1];
        temp_z = z[1];
        x[1] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[1] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        z[1] = temp_z + moveZ;
        temp_x = x[2];
        temp_y = y[2];
        temp_z = z[2];
        x[2] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[2] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        z[2] = temp_z + moveZ;
        temp_x = x[3];
        temp_y = y[3];
        temp_z = z[3];
        x[3] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX);
        y[3] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY);
        z[3] = temp_z + moveZ;
    }

    /**
     * Lays the rectangle out from a corner instead of its middle and rotates about (centerX,
     * centerY, centerZ). The y offsets are negated, so at zero angles the corners end at moveY and
     * moveY - height. With centerX = width/2 and centerY = height/2, the pivot is the middle of
     * the rectangle.
     */
    public void update( float moveX, float moveY, float moveZ,
                        float width, float height,
                        float rotX, float rotY, float rotZ,
                        float centerX, float centerY, float centerZ)
    {
        // rotate the four corners around the X axis through the given center
        double theta = (double) rotX * Math.PI / 180.0;
        // x is the offset from the center plus the center again, because the X rotation leaves x
        // alone. That gives 0 here and width, up to float rounding, for corners 2 and 3.
        x[0] = -centerX + centerX;
        // The y offset from the center is negated before rotating, so at zero angles corner 0 sits
        // at y 0 and corner 1 at -height, turning about y = -centerY, z = centerZ. For example,
        // height 2, centerY 1, centerZ 0 and rotX 90 put corner 0 at about (0, -1, -1) and corner
        // 1 at about (0, -1, 1).
        y[0] = (float)(-(-centerY) * Math.cos(theta) + (-centerZ) * Math.sin(theta) - centerY);
        z[0] = (float)(-(-centerY) * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);
        x[1] = -centerX + centerX;
        y[1] = (float)(-(height - centerY) * Math.cos(theta) + (-centerZ) * Math.sin(theta) - centerY);
        z[1] = (float)(-(height - centerY) * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);
        x[2] = width - centerX + centerX;
        y[2] = (float)(centerY * Math.cos(theta) + (-centerZ) * Math.sin(theta) - centerY);
        z[2] = (float)(centerY * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);
        x[3] = width - centerX + centerX;
        y[3] = (float)(-(height - centerY) * Math.cos(theta) + (-centerZ) * Math.sin(theta) - centerY);
        z[3] = (float)(-(height - centerY) * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);

        // rotate around the Y axis
        float temp_x = x[0] - centerX;
        // Negating temp_y and then subtracting centerY leaves y as minus its old value after this
        // stage, whatever rotY is. At zero angles, corner 1 goes from -height to height.
        float temp_y = -(y[0] - centerY);
        float temp_z = z[0] - centerZ;
        theta = (double) rotY * Math.PI / 180.0;
        // x and z are shifted so the center becomes the origin, rotated with the same signs as in
        // the eight-argument methods, and shifted back.
        x[0] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[0] = temp_y - centerY;
        z[0] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);
        temp_x = x[1] - centerX;
        temp_y = -(y[1] - centerY);
        temp_z = z[1] - centerZ;
        x[1] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[1] = temp_y - centerY;
        z[1] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);
        temp_x = x[2] - centerX;
        temp_y = -(y[2] - centerY);
        temp_z = z[2] - centerZ;
        x[2] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[2] = temp_y - centerY;
        z[2] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);
        temp_x = x[3] - centerX;
        temp_y = -(y[3] - centerY);
        temp_z = z[3] - centerZ;
        x[3] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[3] = temp_y - centerY;
        z[3] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);

        // rotate around the Z axis and translate
        temp_x = x[0] - centerX;
        temp_y = -(y[0] - centerY);
        temp_z = z[0] - centerZ;
        theta = (double) rotZ * Math.PI / 180.0;
        // With rotZ at 0 this gives y = moveY - (y after the Y stage), which undoes the earlier
        // negation. With all angles 0 the corners end at (moveX, moveY), (moveX, moveY -
        // height), (moveX + width, moveY) and (moveX + width, moveY - height), all at z =
        // moveZ.
        x[0] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        y[0] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY - centerY);
        // z is not rotated in this stage, so subtracting and re-adding centerZ cancels and z only
        // gains moveZ.
        z[0] = temp_z + moveZ + centerZ;
        temp_x = x[1] - centerX;
        temp_y = -(y[1] - centerY);
        temp_z = z[1] - centerZ;
        x[1] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        y[1] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY - centerY);
        z[1] = temp_z + moveZ + centerZ;
        temp_x = x[2] - centerX;
        temp_y = -(y[2] - centerY);
        temp_z = z[2] - centerZ;
        x[2] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        y[2] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY - centerY);
        z[2] = temp_z + moveZ + centerZ;
        temp_x = x[3] - centerX;
        temp_y = -(y[3] - centerY);
        temp_z = z[3] - centerZ;
        x[3] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        y[3] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY - centerY);
        z[3] = temp_z + moveZ + centerZ;
    }

    /**
     * Uses the same corner layout as the eleven-argument update but never negates y. The corners
     * start at y 0 and height, each stage turns about the center itself, and at zero angles y ends
     * at moveY and moveY + height.
     */
    public void updateLT( float moveX, float moveY, float moveZ,
                          float width, float height,
                          float rotX, float rotY, float rotZ,
                          float centerX, float centerY, float centerZ)
    {
        // rotate the four corners around the X axis through the given center
        double theta = (double) rotX * Math.PI / 180.0;
        // x is 0 for corners 0 and 1 and width, up to float rounding, for corners 2 and 3, because
        // the X rotation leaves x alone.
        x[0] = -centerX + centerX;
        // For example, height 2, centerY 1, centerZ 0 and rotX 90 put corner 0 at about (0, 1, 1)
        // and corner 1 at about (0, 1, -1), turning about y = 1.
        y[0] = (float)(-centerY * Math.cos(theta) + (-centerZ) * Math.sin(theta) + centerY);
        z[0] = (float)(-centerY * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);
        x[1] = -centerX + centerX;
        y[1] = (float)((height - centerY) * Math.cos(theta) + (-centerZ) * Math.sin(theta) + centerY);
        z[1] = (float)((height - centerY) * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);
        x[2] = width - centerX + centerX;
        y[2] = (float)(-centerY * Math.cos(theta) + (-centerZ) * Math.sin(theta) + centerY);
        z[2] = (float)(-centerY * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);
        x[3] = width - centerX + centerX;
        y[3] = (float)((height - centerY) * Math.cos(theta) + (-centerZ) * Math.sin(theta) + centerY);
        z[3] = (float)((height - centerY) * (-Math.sin(theta)) + (-centerZ) * Math.cos(theta) + centerZ);

        // rotate around the Y axis
        float temp_x = x[0] - centerX;
        // Unlike in update, y keeps its sign through this stage, because the center is subtracted
        // and then added back unchanged.
        float temp_y = y[0] - centerY;
        float temp_z = z[0] - centerZ;
        theta = (double) rotY * Math.PI / 180.0;
        x[0] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[0] = temp_y + centerY;
        z[0] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);
        temp_x = x[1] - centerX;
        temp_y = y[1] - centerY;
        temp_z = z[1] - centerZ;
        x[1] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[1] = temp_y + centerY;
        z[1] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);
        temp_x = x[2] - centerX;
        temp_y = y[2] - centerY;
        temp_z = z[2] - centerZ;
        x[2] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[2] = temp_y + centerY;
        z[2] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);
        temp_x = x[3] - centerX;
        temp_y = y[3] - centerY;
        temp_z = z[3] - centerZ;
        x[3] = (float)(temp_x * Math.cos(theta) + temp_z * (-Math.sin(theta)) + centerX);
        y[3] = temp_y + centerY;
        z[3] = (float)(temp_x * Math.sin(theta) + temp_z * Math.cos(theta) + centerZ);

        // rotate around the Z axis and translate
        temp_x = x[0] - centerX;
        temp_y = y[0] - centerY;
        temp_z = z[0] - centerZ;
        theta = (double) rotZ * Math.PI / 180.0;
        // The offset from the center is rotated, then the center and the move offset are added.
        // With all angles 0 the corners end at (moveX, moveY), (moveX, moveY + height),
        // (moveX + width, moveY) and (moveX + width, moveY + height).
        x[0] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        // Example: width 4, height 2, center (2, 1, 0), rotZ 90 and no move. Corner 0 has offset
        // (-2, -1), which rotates to (-1, 2), and adding the center puts it at about (1, 3).
        y[0] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY + centerY);
        // z is not rotated here, so centerZ cancels and z only gains moveZ.
        z[0] = temp_z + moveZ + centerZ;
        temp_x = x[1] - centerX;
        temp_y = y[1] - centerY;
        temp_z = z[1] - centerZ;
        x[1] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        y[1] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY + centerY);
        z[1] = temp_z + moveZ + centerZ;
        temp_x = x[2] - centerX;
        temp_y = y[2] - centerY;
        temp_z = z[2] - centerZ;
        x[2] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        y[2] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY + centerY);
        z[2] = temp_z + moveZ + centerZ;
        temp_x = x[3] - centerX;
        temp_y = y[3] - centerY;
        temp_z = z[3] - centerZ;
        x[3] = (float)(temp_x * Math.cos(theta) + temp_y * Math.sin(theta) + moveX + centerX);
        y[3] = (float)(temp_x * (-Math.sin(theta)) + temp_y * Math.cos(theta) + moveY + centerY);
        z[3] = temp_z + moveZ + centerZ;
    }
}

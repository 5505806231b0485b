/*
 * The replacement of the shop's backend server: the images its answers name. A picture of the data is a
 * plain placeholder (one solid colour per name); a QR code (coupons, the payment code) is a real one.
 */
package com.raltedex.o2o.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Images
{
    private Images()
    {
    }

    static byte[] placeholder(String path)
    {
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++)
        {
            for (int y = 0; y < 96; y++)
            {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    static byte[] qrcode(String text)
    {
        try
        {
            BitMatrix m = new QRCodeWriter().encode(text.isEmpty() ? " " : text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
            {
                for (int y = 0; y < m.getHeight(); y++)
                {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            return png(img);
        } catch (WriterException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] png(BufferedImage img)
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
